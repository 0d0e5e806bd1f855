/*
 * Holds no state and defines only an empty constructor.
 */
package utils;

public class MappingWriter {

	public MappingWriter(){
		
	}
}
