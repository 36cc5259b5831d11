/*
 * Sharpness gemstone: type "sharpness" selects its tooltip key, color 0xFF4444.
 */
package pl.GaldeLio.mymod.item;

public class SharpnessGemstoneItem extends BaseGemstoneItem {
    public SharpnessGemstoneItem() {
        super("sharpness", 0xFF4444); // Red color
    }
}
