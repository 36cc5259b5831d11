/*
 * Fire gemstone: type "fire" selects its tooltip key, color 0xFF5733.
 */
package pl.GaldeLio.mymod.item;

public class FireGemstoneItem extends BaseGemstoneItem {
    public FireGemstoneItem() {
        super("fire", 0xFF5733); // Orange color
    }
}
