/*
 * Holds one permission name string, grouped under a nested class.
 */
package game.puzzle.vintageblockpuzzle;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE= "game.puzzle.vintageblockpuzzle.permission.C2D_MESSAGE";
    }

}
