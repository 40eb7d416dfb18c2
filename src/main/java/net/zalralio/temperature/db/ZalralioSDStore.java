package net.zalralio.temperature.db;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

import net.zalralio.temperature.util.LogUtil;

/**
 * Class to store information to SD card
 * 
 *
 * @param <T>
 */
public class ZalralioSDStore<T> {

	/** classes, beside this app's own, that stored data may hold; a file naming any other is refused */
	private static final List<String> ALLOWED_CLASSES = Arrays.asList("java.lang.Enum", "java.util.ArrayList", "java.util.Date");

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
			try {
				final ObjectInputStream obj_in = new ObjectInputStream(file_in) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						if (!desc.getName().startsWith("net.zalralio.temperature.") && !ALLOWED_CLASSES.contains(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "not allowed in the store");
						}
						return super.resolveClass(desc);
					}
				};
				
				obj = obj_in.readObject();
			} finally {
				file_in.close();
			}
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
			// Written aside first, so a failed write leaves the stored data as it was
			final File written = new File(file.getPath() + ".tmp");
			
			final FileOutputStream file_out = new FileOutputStream(written);
			try {
				final ObjectOutputStream obj_out = new ObjectOutputStream(file_out);
				
				obj_out.writeObject(element);
			} finally {
				file_out.close();
			}
			
			if (file.exists()){
				file.delete();
			}
			written.renameTo(file);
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
