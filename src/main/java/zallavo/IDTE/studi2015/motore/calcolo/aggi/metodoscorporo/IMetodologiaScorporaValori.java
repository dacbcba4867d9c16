package zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo;

/**
 * Modulo di metodologia di scorporo dei valori. Il modulo non fa parte di questo frammento: il tipo
 * esiste perche' il calcolo dello studio lo dichiara.
 */
public interface IMetodologiaScorporaValori {

}
