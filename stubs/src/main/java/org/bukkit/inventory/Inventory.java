// Stand-in for a Bukkit chest inventory: numbered slots under a title.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** Puts the item into the first empty slot; when there is none it is left out. */
    public void addItem(ItemStack item) {
        // Bukkit also merges into stacks of the same kind and returns what did not fit.
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                slots[slot] = item;
                return;
            }
        }
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    /** True when the items of this material add up to at least amount. */
    public boolean contains(Material material, int amount) {
        int found = 0;
        for (ItemStack item : slots) {
            if (item != null && item.getType() == material) {
                found += item.getAmount();
            }
        }
        return found >= amount;
    }
}
