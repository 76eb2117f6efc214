package unnamed;

/**
 * The result of the exam just played, as the result screen shows it.
 */
public class ExamResult {
}
