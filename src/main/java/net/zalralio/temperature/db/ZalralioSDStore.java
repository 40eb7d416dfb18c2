package net.zalralio.temperature.db;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.zalralio.temperature.util.LogUtil;

/**
 * Class to store information to SD card
 * 
 *
 * @param <T>
 */
public class ZalralioSDStore<T> {

	/** file name */
	private String fileName;
	/** folder name */
	private String folderName;

	/**
	 * Constructor
	 * 
	 * @param fileName
	 * @param folderName
	 * @param noMedia
	 */
	public ZalralioSDStore(String fileName, String folderName, boolean noMedia){
		this.fileName = fileName;
		this.folderName = folderName;
		
		if (noMedia){
			createNoMediaFile();
		}
	}
	
	/**
	 * Create a blank file to indicate that this folder contains no media
	 * used to prevent folders from showing up in the Gallery app
	 */
	private void createNoMediaFile(){
		final File file = new File(getLocalStore(), ".nomedia");
		
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (FileNotFoundException ex) {
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Retrieve data from the SD card
	 * 
	 * @param nullValue default value
	 * @return data or default value
	 */
	public T retrieve(final T nullValue){
		Object obj = null;
		
		try {
			final FileInputStream file_in = new FileInputStream(getLocalStore().getAbsolutePath() + File.separator + this.fileName);
			final ObjectInputStream obj_in = new ObjectInputStream(file_in);
			
			obj = obj_in.readObject();
			file_in.close();
		} catch (final Exception e) {
			LogUtil.error("Retrieve Exception Error: " + e.getMessage());
		}
		
		return obj != null ? (T) obj : nullValue;
	}
	
	/**
	 * Store data to SD card
	 * 
	 * @param element
	 */
	public void store(final T element){
		try{
			final File file = new File(getLocalStore(), fileName);
			
			if (file.exists()){
				file.delete();
			}
			
			final FileOutputStream file_out = new FileOutputStream(file);
			final ObjectOutputStream obj_out = new ObjectOutputStream(file_out);
			
			obj_out.writeObject(element);
			file_out.close();
		}catch(final Exception ex){
			LogUtil.error("Store Exception Error: " + ex.getMessage());
		}
	}

	/**
	 * Get the storage folder on the SD card, creating it if missing
	 * 
	 * @return local file
	 */
	private File getLocalStore(){
		final File SDCardRoot = Environment.getExternalStorageDirectory();
		final File file = new File(SDCardRoot.getPath() + this.folderName);
		
		if (!file.exists()){
			file.mkdir();
		}
		
		return file;
	}
}
