package zallavo.IDTE.studi2015.libreria.gerico.filtri;

/**
 * Errore nel caricamento di un filtro
 */
public class CaricamentoFiltriException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause carries the real failure. For an unknown class name,
	 * ManagerFiltri.creaIstanzaFiltro wraps the ClassNotFoundException here.
	 */
	public CaricamentoFiltriException(Throwable causa) {
		super(causa);
	}

}
