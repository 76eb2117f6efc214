/*
 * Data set that adds a total entry count to IDataSet.
 */
package unnamed;

public interface IEntryList<T extends ChartEntry> extends IDataSet<T> {
    int getEntryCount();
}
