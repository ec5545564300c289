/*
 * Reads config.properties once, when the class is first initialized, and hands its values out
 * through static getters. If the file is missing or unreadable, initialization fails with
 * ExceptionInInitializerError, and every later use of the class fails too.
 */
package com.tornelin.util.ems;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class Config{
	
	private static Properties properties = new Properties();
	
    static{
    	FileReader in;
		try {
			// The file must sit in the directory that the class loader resolves for the empty
			// resource name.
			in=new FileReader(new File(Config.class.getClassLoader().getResource("")
                    .getPath()+"/config.properties"));
			properties.load(in);
			in.close();
		} catch (FileNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
    }
    
    /**
     * Each getter returns null when its key is absent from the file.
     */
    public static String getAccount(){
    	return properties.getProperty("account");
    }
    
    public static String getPass(){
    	return properties.getProperty("pass");
    }
    
    public static String getSign(){
    	return properties.getProperty("sign");
    }
    
    public static String getName(){
    	return properties.getProperty("name");
    }
    
    public static String getNamePass(){
    	return properties.getProperty("name_pass");
    }
    
    
}
