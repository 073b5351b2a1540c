/*
 * Declares an empty public class with no fields or methods.
 */
package me.RenvaVio.GT_Diamond.gameManager;

public class LevelHandler {

}
