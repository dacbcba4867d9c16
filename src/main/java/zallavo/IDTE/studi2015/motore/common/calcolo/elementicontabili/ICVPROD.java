package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

/**
 * Costo del venduto comprensivo del costo per la produzione di servizi
 */
public interface ICVPROD {

	public double getCVPROD_EURO() throws Exception;

	public double getCVPROD_POS_EURO() throws Exception;

}
