/*
 * Gemstone and ring effects driven by Forge events. For a SwordItem with a tag, the hurt handler
 * reads gemstone_slot_1 to gemstone_slot_4 strings for fire and the galdelio_damage_bonus float
 * for a damage multiplier. The tick handler keeps one speed modifier in step with
 * galdelio_speed_bonus. The tooltip handler instead sums bonuses from the slot strings, so the
 * shown and applied values agree only if the tags are written consistently. A SHADOW_RING in a
 * ring slot adds 30% to a player's hits in low light or when m_46861_ and m_46462_ both hold.
 */
package pl.GaldeLio.mymod.event;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.GaldeLio.mymod.setup.ModItems;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mod.EventBusSubscriber(modid = "galdelio")
public class ModEvents {

    /**
     * At most one decimal with English symbols, so 15.0 prints as 15 and 10.4 as 10.4, with a dot
     * in any locale.
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * Fixed identifier that the tick handler uses to find and remove its previous modifier, so
     * this handler keeps at most one such modifier on the attribute.
     */
    private static final UUID SPEED_GEMSTONE_UUID = UUID.fromString("7f1b64c9-7d0c-4f7e-98b9-7d8b2e5a9c11");

    //Zapobiega spamowaniu console'a tooltipami
    private static final WeakHashMap<ItemStack, Long> lastTooltipLog = new WeakHashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only hits whose m_7639_ source is a Player are handled; any other source leaves the
        // amount untouched.
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }

        ItemStack weapon = player.m_21205_();
        // Both tag effects need a SwordItem with a tag; the ring check below runs either way.
        if (weapon.m_41720_() instanceof SwordItem && weapon.m_41782_()) {
            CompoundTag nbt = weapon.m_41783_();

            //Ogień
            boolean hasFire = false;
            // The first slot holding exactly "fire" is enough, so several fire gems act like one.
            for (int i = 1; i <= 4; i++) {
                String key = "gemstone_slot_" + i;
                if (nbt.m_128441_(key) && "fire".equals(nbt.m_128461_(key))) {
                    hasFire = true;
                    break;
                }
            }
            // m_20254_ is given 4 only while m_6060_ is false for the target; a target already
            // reporting true is left as it is.
            if (hasFire && !event.getEntity().m_6060_()) {
                event.getEntity().m_20254_(4);
            }

            //Obrażenia - system NBT
            if (nbt.m_128441_("galdelio_damage_bonus")) {
                float bonus = nbt.m_128457_("galdelio_damage_bonus");
                float originalDamage = event.getAmount();
                // The stored value is a fraction: 0.3 turns a 10 damage hit into 13, and a
                // negative value lowers the damage.
                float newDamage = originalDamage * (1.0f + bonus);
                event.setAmount(newDamage);

                System.out.println("COMBAT: Zwiększono obrażenia z " + originalDamage + " do " + newDamage + " (bonus: +" + (bonus * 100) + "%)");
            }
        }

        // True only when a SHADOW_RING is found in a curio slot whose identifier is exactly
        // "ring"; no Curios handler gives false.
        boolean ringEquippedInRingSlot = CuriosApi.getCuriosHelper()
                .getCuriosHandler(player)
                .map(handler -> handler.findCurios(ModItems.SHADOW_RING.get())
                        .stream()
                        .anyMatch(slotResult -> "ring".equals(slotResult.slotContext().identifier())))
                .orElse(false);

        if (ringEquippedInRingSlot) {
            BlockPos pos = player.m_20183_();
            int blockLight = player.m_9236_().m_45517_(LightLayer.BLOCK, pos);
            int skyLight = player.m_9236_().m_45517_(LightLayer.SKY, pos);
            // Block light 2 and sky light 6 average to 4, which is under the 5 limit and counts as
            // dark.
            float avg = (blockLight + skyLight) / 2.0F;

            boolean undergroundDark = avg < 5.0F;
            boolean surfaceAtNight = player.m_9236_().m_46861_(pos) && player.m_9236_().m_46462_();

            if (undergroundDark || surfaceAtNight) {
                float original = event.getAmount();
                // Applied after the gemstone multiplier, so the two combine: 10 with a 0.3 bonus
                // becomes 13, then 16.9.
                event.setAmount(original * 1.30F);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the modifier is swapped once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        ItemStack weapon = player.m_21205_();
        AttributeInstance attr = player.m_21051_(Attributes.f_22283_);
        if (attr == null) return;

        //Usuń stary modyfikator prędkości
        AttributeModifier existing = attr.m_22111_(SPEED_GEMSTONE_UUID);
        // Removing before re-adding on each tick means a held item without the bonus loses it by
        // the next tick, and the same UUID is never added twice.
        if (existing != null) {
            attr.m_22130_(existing);
        }

        //Dodaj nowy modyfikator prędkości na bazie NBT
        if (weapon.m_41720_() instanceof SwordItem && weapon.m_41782_()) {
            CompoundTag nbt = weapon.m_41783_();

            if (nbt.m_128441_("galdelio_speed_bonus")) {
                double bonus = nbt.m_128457_("galdelio_speed_bonus");
                // Zero or negative values add nothing. MULTIPLY_TOTAL scales the final value by
                // one plus the amount, so 0.2 on 4.0 gives 4.8.
                if (bonus > 0) {
                    AttributeModifier mod = new AttributeModifier(
                            SPEED_GEMSTONE_UUID,
                            "speed_gemstone_bonus",
                            bonus,
                            AttributeModifier.Operation.MULTIPLY_TOTAL
                    );
                    attr.m_22118_(mod);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Items that are not SwordItems, or have no tag, keep their tooltip unchanged.
        if (!(stack.m_41720_() instanceof SwordItem) || !stack.m_41782_()) {
            return;
        }

        CompoundTag nbt = stack.m_41783_();
        boolean hasGemstones = false;
        boolean hasFire = false;
        float totalDamageBonus = 0.0f;
        float totalSpeedBonus = 0.0f;

        //Sprawdź każdy slot dla kamieni
        for (int i = 1; i <= 4; i++) {
            // Empty strings count as no gemstone. Each sharpness adds 0.15 and each speed 0.10, so
            // two sharpness and one speed give 0.30 and 0.10. Unknown strings still set
            // hasGemstones but add no bonus.
            if (nbt.m_128441_("gemstone_slot_" + i) && !nbt.m_128461_("gemstone_slot_" + i).isEmpty()) {
                hasGemstones = true;
                String gemType = nbt.m_128461_("gemstone_slot_" + i);
                if ("sharpness".equals(gemType)) totalDamageBonus += 0.15f;
                if ("fire".equals(gemType)) hasFire = true;
                if ("speed".equals(gemType)) totalSpeedBonus += 0.10f;
            }
        }
        // With no filled slot the tooltip is left exactly as built.
        if (!hasGemstones) return;

        List<Component> tooltip = event.getToolTip();

        // Zaktualizuj atak damage (zastąp domyślny)
        updateAttackDamageTooltipUniversal(tooltip, stack, totalDamageBonus);

        // Zaktualizuj atak speed (zastąp domyślny)
        updateAttackSpeedTooltipUniversal(tooltip, totalSpeedBonus);

        //Dodaj efekty kamieni (sloty + bonusy)
        tooltip.add(Component.m_237113_(""));
        // The blank line and the gold bold header set the gemstone block apart from the attribute
        // lines above it.
        tooltip.add(Component.m_237115_("tooltip.galdelio.gemstone_slots_header").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));

        //Wyświetl jakie kamienie są w jakich slotach
        for (int i = 1; i <= 4; i++) {
            String key = "gemstone_slot_" + i;
            if (nbt.m_128441_(key) && !nbt.m_128461_(key).isEmpty()) {
                String gemType = nbt.m_128461_(key);
                // The name key is built from the stored string, e.g. "fire" gives
                // item.galdelio.fire_gemstone.
                Component gemName = Component.m_237115_("item.galdelio." + gemType + "_gemstone");
                // One line per filled slot, in slot order, with its number and gem name.
                tooltip.add(Component.m_237110_("tooltip.galdelio.gemstone_slot_display", i, gemName).m_130940_(ChatFormatting.AQUA));
            }
        }

        if (totalDamageBonus > 0) {
            // The summed fraction is shown as a percent, so 0.30 appears as 30%.
            String formattedBonus = DAMAGE_FORMAT.format(totalDamageBonus * 100);
            tooltip.add(Component.m_237110_("tooltip.galdelio.damage_bonus", formattedBonus + "%").m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
        }

        if (totalSpeedBonus > 0) {
            String formattedSpeed = DAMAGE_FORMAT.format(totalSpeedBonus * 100);
            tooltip.add(Component.m_237110_("tooltip.galdelio.speed_bonus", formattedSpeed + "%").m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD));
        }

        if (hasFire) {
            tooltip.add(Component.m_237115_("tooltip.galdelio.ignite_on_hit").m_130940_(ChatFormatting.RED));
        }
    }

    private static void updateAttackDamageTooltipUniversal(List<Component> tooltip, ItemStack stack, float damageBonus) {
        // A zero or negative bonus returns early, so an item with only fire or speed gems keeps
        // its vanilla damage line.
        if (!(stack.m_41720_() instanceof SwordItem swordItem) || damageBonus <= 0) return;

        float baseDamage = swordItem.m_43299_();
        // The enchantment bonus is taken with a null target, and the sum with the player's base
        // damage of 1 is what gets scaled. For example, 1 plus 6 plus 1 from enchantments with a
        // 0.3 bonus gives 10.4.
        float enchantmentBonus = EnchantmentHelper.m_44833_(stack, null);
        float totalBaseDamage = 1.0f + baseDamage + enchantmentBonus;
        float finalDamage = totalBaseDamage * (1.0f + damageBonus);

        // Scans top down and replaces only the first match, then returns.
        for (int i = 0; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            String lineText = line.getString().trim();

            if (isDamageTooltipLine(line, lineText)) {
                // The new line is a literal number followed by the attack damage key in dark
                // green. It replaces the old component whole, so that component's styling and
                // siblings are not carried over.
                Component newLine = Component.m_237113_(" " + DAMAGE_FORMAT.format(finalDamage) + " ")
                        .m_7220_(Component.m_237115_("attribute.name.generic.attack_damage"))
                        .m_130940_(ChatFormatting.DARK_GREEN);

                tooltip.set(i, newLine);

                //Ograniczenie logowania - loguj tylko raz na sekundę dla tego samego itema
                long currentTime = System.currentTimeMillis();
                Long lastTime = lastTooltipLog.get(stack);

                // Each stack logs at most once per second; the first sighting logs because there
                // is no earlier time.
                if (lastTime == null || currentTime - lastTime > 1000) { // Log co 1 sekundę
                    System.out.println("TOOLTIP UPDATE: " + baseDamage + " -> " + finalDamage + " (" + (damageBonus * 100) + "% bonus)");
                    lastTooltipLog.put(stack, currentTime);
                }
                return;
            }
        }
    }

    /**
     * Checked in order: dark green colour and a number are required, then either the attack damage
     * key anywhere in the component tree or the first-number test.
     */
    private static boolean isDamageTooltipLine(Component line, String lineText) {
        // 1. SPRAWDŹ KOLOR - tylko Dark Green (#00AA00)
        if (line.m_7383_().m_131135_() == null ||
                line.m_7383_().m_131135_().m_131265_() != ChatFormatting.DARK_GREEN.m_126665_()) {
            return false;
        }

        // 2. SPRAWDŹ CZY ZAWIERA LICZBĘ
        if (!lineText.matches(".*\\d+(\\.\\d+)?.*")) {
            return false;
        }

        // 3. PRIORYTET 1: Sprawdź TranslatableContents (najbardziej niezawodne)
        if (containsTranslatableKey(line, "attribute.name.generic.attack_damage")) {
            return true;
        }

        // 4. PRIORYTET 2: Sprawdź czy to PIERWSZA liczba Dark Green w tooltip'ie
        if (isFirstNumericDarkGreenLine(line, lineText)) {
            return true;
        }

        return false;
    }

    private static boolean containsTranslatableKey(Component component, String key) {
        // Only a MutableComponent with TranslatableContents is checked directly. Siblings are then
        // searched depth first, so a key in any appended part still matches.
        if (component instanceof MutableComponent mutable && mutable.m_214077_() instanceof TranslatableContents contents) {
            if (key.equals(contents.m_237508_())) return true;
        }
        for (Component sibling : component.m_7360_()) {
            if (containsTranslatableKey(sibling, key)) return true;
        }
        return false;
    }

    private static boolean isFirstNumericDarkGreenLine(Component line, String lineText) {
        // A line with a percent sign is rejected before any number is read.
        if (lineText.toLowerCase().contains("%")) {
            return false;
        }

        Pattern numberPattern = Pattern.compile("(\\d+(?:\\.\\d+)?)");
        Matcher matcher = numberPattern.matcher(lineText);

        if (matcher.find()) {
            try {
                // Only the first number decides: a line starting 7 passes, one starting 0.5 fails.
                double value = Double.parseDouble(matcher.group(1));


                // Atrybuty seldom mają wartości <1 (z wyjątkiem niektórych niestandardowych)
                // Jeśli znajdziemy Dark Green z wartością ≥1, to prawdopodobnie damage
                return !(value < 1.0);
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // Jeśli nie znaleziono liczby mimo .*\d+.*, coś jest nie tak
        return true;
    }

    // UNIWERSALNA metoda do aktualizacji ataku prędkości
    private static void updateAttackSpeedTooltipUniversal(List<Component> tooltip, float speedBonus) {
        // Uses two passes. The first rewrites a line carrying the attack speed key. Only if none
        // is rewritten, the second takes the second qualifying dark green line.
        if (speedBonus <= 0) return;

        //Priorytet 1: szukaj po translation key
        for (int i = 0; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            String lineText = line.getString().trim();
            if (isSpeedTooltipLine(line, lineText)) {
                Pattern numberPattern = Pattern.compile("(\\d+(?:\\.\\d+)?)");
                Matcher matcher = numberPattern.matcher(lineText);
                if (matcher.find()) {
                    try {
                        double base = Double.parseDouble(matcher.group(1));
                        // Only the first number is scaled: 1.6 with a 0.10 bonus gives 1.76, shown
                        // as 1.8.
                        double finalVal = base * (1.0 + speedBonus);
                        Component newLine = Component.m_237113_(" " + DAMAGE_FORMAT.format(finalVal) + " ")
                                .m_7220_(Component.m_237115_("attribute.name.generic.attack_speed"))
                                .m_130940_(ChatFormatting.DARK_GREEN);
                        tooltip.set(i, newLine);
                        return;
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        int attrCount = 0;
        for (int i = 0; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            String lineText = line.getString().trim();
            if (isGenericAttributeLine(line, lineText)) {

                attrCount++;
                // The first qualifying line is passed over, so a tooltip with just one such line
                // is left unchanged.
                if (attrCount == 1) continue;

                Pattern numberPattern = Pattern.compile("(\\d+(?:\\.\\d+)?)");
                Matcher matcher = numberPattern.matcher(lineText);
                if (matcher.find()) {
                    try {
                        double base = Double.parseDouble(matcher.group(1));
                        double finalVal = base * (1.0 + speedBonus);

                        Component newLine = Component.m_237113_(" " + DAMAGE_FORMAT.format(finalVal) + " ")
                                .m_7220_(Component.m_237115_("attribute.name.generic.attack_speed"))
                                .m_130940_(ChatFormatting.DARK_GREEN);
                        tooltip.set(i, newLine);
                        return;
                    } catch (NumberFormatException ignored) {}
                }
            }
        }
    }

    private static boolean isSpeedTooltipLine(Component line, String lineText) {
        // Tylko ta linia, która zawiera translation key ataku prędkości.
        if (!containsTranslatableKey(line, "attribute.name.generic.attack_speed")) {
            return false;
        }

        // Opcjonalne dodatkowe sprawdzenie formatu (liczba i opis),
        // ale już niekoniecznie potrzebne, bo translation key to jedno.
        return lineText.matches(".*\\d+(?:\\.\\d+)? .*");
    }

    /**
     * Same colour test as the damage check, but a number must be followed by a space, so "7 Attack
     * Damage" passes and a line ending in a bare 7 does not.
     */
    private static boolean isGenericAttributeLine(Component line, String lineText) {
        //kolor Dark Green
        if (line.m_7383_().m_131135_() == null ||
                line.m_7383_().m_131135_().m_131265_() != ChatFormatting.DARK_GREEN.m_126665_()) {
            return false;
        }
        // Odrzuć, jeśli tekst zawiera '%'
        String lower = lineText.toLowerCase();
        if (lower.contains("%")) {
            return false;
        }
        return lineText.matches(".*\\d+(?:\\.\\d+)? .*");
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login, respawn and dimension change all run the same routine.
        ensureMinimalCuriosSlots(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        ensureMinimalCuriosSlots(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerChangedDim(PlayerEvent.PlayerChangedDimensionEvent event) {
        ensureMinimalCuriosSlots(event.getEntity());
    }

    private static void ensureMinimalCuriosSlots(Player player) {
        // Does nothing while the level's f_46443_ flag is true.
        if (player.m_9236_().f_46443_) return;

        CuriosApi.getCuriosHelper().getCuriosHandler(player).ifPresent(handler -> {
            // Reads the current slot counts of the ring and necklace groups, taking 0 where a
            // group is absent.
            int wantedRing = handler.getStacksHandler("ring")
                    .map(ICurioStacksHandler::getStacks)
                    .map(IDynamicStackHandler::getSlots)
                    .orElse(0);

            int wantedNeck = handler.getStacksHandler("necklace")
                    .map(ICurioStacksHandler::getStacks)
                    .map(IDynamicStackHandler::getSlots)
                    .orElse(0);
        });
    }
}
