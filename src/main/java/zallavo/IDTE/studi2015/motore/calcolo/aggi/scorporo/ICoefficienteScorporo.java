package zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo;

/**
 * Modulo di coefficiente di scorporo degli aggi. Il modulo non fa parte di questo frammento: il tipo
 * esiste perche' il calcolo dello studio lo dichiara.
 */
public interface ICoefficienteScorporo {

}
