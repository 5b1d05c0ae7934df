package lannovio;

/**
 * One side of the deep book: its levels, best price first.
 */
public interface BookSide
{
  int size();

  /**
   * Level 0 is the best price; valid levels run from 0 to size() - 1.
   */
  BookLevel get(int level);
}
