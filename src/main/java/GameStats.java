/**
 * Holds per-game counters and the carry limit, which defaults to five.
 */
public class GameStats {

    int caught = 0;
    int dropped = 0;
    int maxCarry = 5;
}
