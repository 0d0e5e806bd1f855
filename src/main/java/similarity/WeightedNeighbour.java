package similarity;

/**
 * A neighbour label and its weight in a neighbourhood
 */
public class WeightedNeighbour {
	public String neighbour;
	public double weight;

	public WeightedNeighbour(String neighbour, double weight) {
		this.neighbour = neighbour;
		this.weight = weight;
	}
}
