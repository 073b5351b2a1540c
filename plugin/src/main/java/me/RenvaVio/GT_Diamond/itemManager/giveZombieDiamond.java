/*
 * Declares an empty class with no fields, methods or listener registration.
 */
package me.RenvaVio.GT_Diamond.itemManager;

public class giveZombieDiamond {
}
