package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Studio che conta il professionista dalle ore settimanali e dalle settimane lavorate
 */
public interface IStudioConOreSettimane {

	public double getAddettiDaOreSettimane(Calcolo calcolo) throws Exception;

}
