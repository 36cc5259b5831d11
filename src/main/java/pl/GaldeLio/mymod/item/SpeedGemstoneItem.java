/*
 * Speed gemstone: type "speed" selects its tooltip key, color 0x44AAFF.
 */
package pl.GaldeLio.mymod.item;

public class SpeedGemstoneItem extends BaseGemstoneItem {
    public SpeedGemstoneItem() {
        super("speed", 0x44AAFF); // Blue color
    }
}
