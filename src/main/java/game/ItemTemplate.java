/*
 * Holds one item's name, type, size, rank, description, stats, slot and quantity, stamped with its
 * creation time.
 */
package game;

public final class ItemTemplate {
	public String name = "";
	public byte type;
	public short sizeX;
	public short sizeY;
	public int rank = -1;
	public String description = "";
	public Stats stats = new Stats();
	public int slot = -1;
	public int quantity = -1;
	public long createdTime;

	public ItemTemplate(String name, byte type, short sizeX, short sizeY, int rank,
			String description, Stats stats, int slot, int quantity) {
		this.name = name;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.rank = rank;
		this.description = description;
		this.stats = stats;
		this.slot = slot;
		this.quantity = quantity;
		// createdTime is taken from the system clock in milliseconds when the template is built.
		createdTime = System.currentTimeMillis();
		this.type = type;
	}
}
