package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

/**
 * Ricavi dichiarati ai fini della congruita'
 */
public interface IRicaviService {

	public double getRICAVI() throws Exception;

}
