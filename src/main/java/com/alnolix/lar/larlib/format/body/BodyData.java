/*
 * Wraps a fixed-capacity ByteBuffer that putBytes, overrideBytes, getBytes and returnBytes all
 * read and write through one shared position and limit. After returnBytes flips the buffer, writes
 * stop at the old end until overrideBytes restores the full limit.
 */
package com.alnolix.lar.larlib.format.body;

import com.alnolix.lar.larlib.BytesUtil;

import java.nio.ByteBuffer;

public class BodyData implements Cloneable{

	private ByteBuffer data;

	public BodyData(int capacity) {
		this.data = ByteBuffer.allocate(capacity);
	}

	public BodyData() {
		this(0);
	}

	public void getBytes(byte[] p){
		this.data.get(p);
	}

	public void putBytes(byte[] p){
		this.data.put(p);
	}

	public void overrideBytes(byte[] array) {
		this.data.position(0);
		this.data.limit(this.data.capacity());
		this.data.put(array);
	}

	public byte[] returnBytes() {
		// flip sets the limit to the current position and rewinds, so only written bytes come
		// back: after six bytes are put into a capacity of ten, six bytes are returned.
		this.data.flip();
		byte[] ret = new byte[this.data.limit()];
		getBytes(ret);
		return ret;
	}

	public int remaining(){
		// Measured against capacity rather than limit, so it differs from ByteBuffer.remaining
		// after a flip.
		return this.data.capacity() - this.data.position();
	}

	public int capacity(){
		return this.data.capacity();
	}

	public int output() {
		return this.data.capacity();
	}

	public int position(){
		return this.data.position();
	}

	public void position(int pos) {
		this.data.position(pos);
	}

	@Override
	public String toString() {
		return BytesUtil.fromBytes(this.data.array());
	}

	@Override
	public BodyData clone() {
		BodyData clone = null;
		try {
			clone = (BodyData) super.clone();
			clone.data = ByteBuffer.allocate(this.data.capacity());
			clone.data.put(this.data.array());
			clone.data.position(this.data.position());
			clone.data.limit(this.data.limit());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}
}
