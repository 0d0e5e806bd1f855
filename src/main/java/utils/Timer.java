package utils;

/**
 * Wall-clock timer in milliseconds
 */
public class Timer {
	private long start;

	public void start() {
		start = System.nanoTime();
	}

	/** @return the milliseconds since start */
	public double elapsed() {
		return (System.nanoTime() - start) / 1000000.0;
	}

	/** @return the milliseconds since start */
	public double stop() {
		return elapsed();
	}
}
