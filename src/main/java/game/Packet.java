/*
 * Holds a type byte plus one pair of streams chosen by the constructor. Outgoing packets get a
 * byte buffer to write into. Incoming packets get a reader over received data. The unused pair
 * stays null.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wrapper around a packet's incoming or outgoing bytes.
 */
public final class Packet {

	public byte type;

	private ByteArrayOutputStream outBytes = null;
	private DataOutputStream outStream = null;
	private ByteArrayInputStream inBytes = null;
	private DataInputStream inStream = null;

	public Packet() {
	}

	/**
	 * For outgoing packets, write fields through getOutStream and then take the result with
	 * toByteArray.
	 */
	public Packet(byte type) {
		this.type = type;
		this.outBytes = new ByteArrayOutputStream();
		this.outStream = new DataOutputStream(this.outBytes);
	}

	/**
	 * For incoming packets, fields are read in order through getInStream.
	 */
	public Packet(byte type, byte[] data) {
		this.type = type;
		this.inBytes = new ByteArrayInputStream(data);
		this.inStream = new DataInputStream(this.inBytes);
	}

	/**
	 * Only valid on packets built with the type-only constructor, because otherwise outBytes is
	 * null.
	 */
	public final byte[] toByteArray() {
		return this.outBytes.toByteArray();
	}

	public final DataInputStream getInStream() {
		return this.inStream;
	}

	public final DataOutputStream getOutStream() {
		return this.outStream;
	}

	/**
	 * Closes whichever streams exist and ignores any IOException.
	 */
	public final void closeStreams() {
		try {
			if (this.inStream != null) {
				this.inStream.close();
			}
			if (this.outStream == null) {
				return;
			}
			this.outStream.close();
		} catch (IOException ex) {
		}
	}
}
