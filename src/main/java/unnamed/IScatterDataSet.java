package unnamed;

/**
 * Interface for scatter data sets.
 */
public interface IScatterDataSet extends IDataSet<ScatterEntry> {
}
