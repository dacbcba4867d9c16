package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento;

/**
 * Caricatore dei ventili. Il caricamento non fa parte di questo frammento: il
 * tipo esiste perche' il calcolo dello studio lo dichiara.
 */
public interface CaricatoreVentili {

}
