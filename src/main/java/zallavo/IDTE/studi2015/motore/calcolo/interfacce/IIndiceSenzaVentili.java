package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

/**
 * Indice che non ha ventili associati
 */
public interface IIndiceSenzaVentili {

}
