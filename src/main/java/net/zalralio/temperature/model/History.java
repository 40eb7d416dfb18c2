package net.zalralio.temperature.model;

import java.util.List;

import net.zalralio.temperature.db.ZalralioSDStore;
import net.zalralio.temperature.util.LimitedQueue;

/**
 * History of the inputted conversions
 * 
 *
 */
public class History {
	private static final String FILE_NAME = "history.dat";
	private static final String FOLDER_NAME = "/Converter/";
	
	private static LimitedQueue<Conversion> history;
	private static ZalralioSDStore<LimitedQueue<Conversion>> store = new ZalralioSDStore<>(FILE_NAME, FOLDER_NAME, true);
	
	/**
	 * Restore history
	 * 
	 */
	public static void restoreHistory(){
		history = store.retrieve(new LimitedQueue<Conversion>());
	}
	
	/**
	 * Determine if the history is empty
	 * 
	 * @return true if history is empty
	 */
	public static boolean isEmpty(){
		return history.isEmpty();
	}
	
	/**
	 * Add a conversion to the history
	 * 
	 * @param c
	 */
	public static void add(Conversion c){
		if(c != null){
			history.add(c);
		}
	}
	
	/**
	 * Persist the conversion history to disk 
	 * 
	 */
	public static void persistHistory(){
		store.store(history);
	}
	
	/**
	 * Get entire conversion history
	 * 
	 * @return conversions
	 */
	public static List<Conversion> getAll(){
		return history.getAll();
	}
	
	/**
	 * Clean out conversion history
	 * 
	 */
	public static void clean(){
		history = new LimitedQueue<Conversion>();
	}
}
