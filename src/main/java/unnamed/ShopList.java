/*
 * Per-item arrays of a shop's item classes, types, images and prices.
 */
package unnamed;

public final class ShopList
{
    public int[] itemClasses;
    public int[] types;
    public int[] images;
    public int[] prices;
}
