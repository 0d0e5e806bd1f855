/*
 * Measures user-mode CPU time in nanoseconds, summed over the threads alive when the object was
 * built; start stores that sum and stop returns the increase, which stopSeconds converts to
 * seconds.
 */
package utils;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

public class Chronometre {
	private ThreadMXBean tmx = ManagementFactory.getThreadMXBean();
	private long[] ids;
	
	public Chronometre(){
		tmx.setThreadCpuTimeEnabled(true);
		ids = tmx.getAllThreadIds();	
	}
	public long getThreadUserTime() {
		
		long tAv = 0;
		
		for (long id:ids){
				tAv += tmx.getThreadUserTime(id);
		}
		
		return (tAv);
	}
	
	long temps = 0;
	
	public void start(){
		temps = getThreadUserTime();
	}
	
	public long stop(){
		long t = getThreadUserTime();
		return t - temps;
	}
	
	public double stopSeconds(){
		return stop() / 1000000000.0;
	}
}
