package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Interfaccia comune delle classi che condividono le costanti di GE.RI.CO.
 */
public interface GericoConstants {

}
