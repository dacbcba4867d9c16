package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

/**
 * Indice applicabile solo ad alcuni studi
 */
public interface IIndiceConApplicabilita {

	/**
	 * @return 0 se l'indice e' applicabile, 1 se non lo e'
	 */
	public int getFlagApplicabilita();

}
