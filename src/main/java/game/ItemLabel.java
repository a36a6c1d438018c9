/*
 * Builds an item's display text by putting value in place of "#" in the definition text, and
 * caches the result after the first call.
 */
package game;

public final class ItemLabel {
	public int value;
	public ItemDef itemDef;
	private String text;

	public final String getText() {
		if (text == null) {
			if (itemDef.type != 62
					&& itemDef.type != 64
					&& itemDef.type != 70) {
				text = StringUtil.replace(this.itemDef.text, "#",
						String.valueOf(this.value));
			} else {
				// These types are shown in thousandths. For example, a value of 1500 becomes "1.5".
				text = StringUtil.replace(this.itemDef.text, "#",
						String.valueOf(this.value / 1000.0F));
			}
		}
		return text;
	}
}
