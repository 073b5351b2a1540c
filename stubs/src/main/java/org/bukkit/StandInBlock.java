// Stand-in host (not Bukkit API): a block of a world; sign blocks keep four lines.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

final class StandInBlock implements Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private int typeId;
    private final String[] lines = {"", "", "", ""};

    StandInBlock(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public int getTypeId() {
        return typeId;
    }

    public void setType(Material type) {
        setTypeId(type.getId());
    }

    public boolean setTypeId(int type) {
        typeId = type;
        if (!isSign()) {
            Arrays.fill(lines, "");
        }
        return true;
    }

    boolean isSign() {
        return typeId == Material.SIGN_POST.getId() || typeId == Material.WALL_SIGN.getId();
    }

    public BlockState getState() {
        return isSign() ? new SignState(this) : new State(this);
    }

    public boolean breakNaturally() {
        if (typeId == 0) {
            return false;
        }
        // Nothing drops here, unlike Bukkit, whose breakNaturally drops what the block would yield
        // before turning it to air.
        setTypeId(0);
        return true;
    }

    @Override
    public String toString() {
        return "Block{" + world.getName() + " " + x + "," + y + "," + z + " " + getType() + "}";
    }

    /** A snapshot of the block's type. */
    static class State implements BlockState {
        final StandInBlock block;
        private final int typeId;

        State(StandInBlock block) {
            this.block = block;
            this.typeId = block.typeId;
        }

        public boolean update(boolean force) {
            if (block.typeId != typeId) {
                if (!force) {
                    return false;
                }
                block.setTypeId(typeId);
            }
            return true;
        }
    }

    /** A snapshot of a sign: its lines go back to the block on update(). */
    static final class SignState extends State implements Sign {
        private final String[] lines;

        SignState(StandInBlock block) {
            super(block);
            lines = block.lines.clone();
        }

        public String getLine(int index) {
            return lines[index];
        }

        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        public boolean update(boolean force) {
            if (!super.update(force)) {
                return false;
            }
            System.arraycopy(lines, 0, block.lines, 0, 4);
            return true;
        }
    }
}
