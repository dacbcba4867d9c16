package zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo;

/**
 * Modulo di metodologia di scorporo dei valori. Il modulo non fa parte di questo frammento: solo il
 * costruttore e' chiamato.
 */
public class MetodologiaScorporaValoriNoApprox implements IMetodologiaScorporaValori {

}
