package zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio;

/**
 * Modulo di salvataggio dei campi degli aggi. Il modulo non fa parte di questo frammento: il tipo
 * esiste perche' il calcolo dello studio lo dichiara.
 */
public interface ISalvaCampiAggi {

}
