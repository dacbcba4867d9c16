package zallavo.IDTE.studi2015.v8e1moto.matrici.caricamento;

/**
 * Caricatore delle matrici di regressione. Il caricamento non fa parte di
 * questo frammento: il tipo esiste perche' il calcolo dello studio lo dichiara.
 */
public interface CaricatoreMatrici {

}
