package zallavo.IDTE.studi2015.libreria.gerico.filtri;

/**
 * Filtro eseguito dal ManagerFiltri sui parametri ricevuti
 */
public interface Filtro {

	public void filtra(Object... params) throws Exception;

}
