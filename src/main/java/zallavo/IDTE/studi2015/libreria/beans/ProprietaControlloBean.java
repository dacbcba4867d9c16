package zallavo.IDTE.studi2015.libreria.beans;

/**
 * Proprieta' di un controllo, indicizzate per codice errore nell'ApplicationContext.
 * Chi le legge (ManagerCostruzione) e' fuori da questo frammento.
 */
public class ProprietaControlloBean {

}
