package similarity;

/**
 * Marks the similarity measures that need the network
 */
public interface INetMeasure {
}
