package zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio;

/**
 * Modulo di salvataggio dei campi degli aggi. Il modulo non fa parte di questo frammento: solo il
 * costruttore e' chiamato.
 */
public class SalvaCampiAggiSpecificaTecnicaAggi2013 implements ISalvaCampiAggi {

}
