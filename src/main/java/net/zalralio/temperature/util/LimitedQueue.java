/*
 * Bounded list that drops its oldest elements, those at index 0, whenever it grows past its
 * maximum size; for example, with max 3, adding a, b, c, d leaves b, c, d.
 */
package net.zalralio.temperature.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data queue that allows you to limit the size at runtime.
 * 
 */
public class LimitedQueue<T> implements Serializable {

	private static final long serialVersionUID = -8701835714399771196L;

	private List<T> elements;

	private int _maxSize;

	public LimitedQueue() {
		this(10);
	}

	public LimitedQueue(int max_size) {
		this._maxSize = max_size;
		elements = new ArrayList<T>(_maxSize);
	}
	
	/**
	 * Returns the live backing list, so elements added through it bypass the size limit until the
	 * next add or setMaxSize.
	 */
	public List<T> getAll() {
		return elements;
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}
	
	public void removeAll() {
		elements.clear();
	}

	public void remove(T element) {
		elements.remove(element);
	}

	public void add(T element) {
		elements.add(element);
		verify();
	}
	
	public int size() {
		return elements.size();
	}

	private void verify() {
		while(elements.size() > _maxSize) {
			elements.remove(0);
		}
	}
	
	public void setMaxSize(int size) {
		this._maxSize = size;
		verify();
	}
}
