/*
 * Builds the fuel and lubricant cost alert on the FrmEsito outcome form from an economic-normality
 * index that must be an IncCosCarNE. The declared fuel cost is always written into its form label.
 * Only when the index is not coherent does the method build an HTML table of the computation and
 * store it in dettagli under "CostiCarb". In that case it also shows the error label and the error
 * button registered under the same key.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosCarNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertIncCosCarNE
{
	public AlertIncCosCarNE()
	{
	}
	   
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,
			  FrmEsito myMP,
			  Esito es,
			  Hashtable dettagli) throws Exception 
	{

   	 	// The format uses the default locale's separators, and the two-digit minimum makes whole
   	 	// amounts print with decimals, so 1500 prints as 1,500.00 in an English locale.
   	 	NumberFormat numberFormat = NumberFormat.getInstance();                   	
   	 	numberFormat.setMinimumFractionDigits(2);
   	 	String nomeIndicatore = "";
   	 	
		// The cast fails with ClassCastException if the caller passes any other IndiceNE subtype,
		// so this method is only usable for the fuel cost index.
		IncCosCarNE incCosCarNE = (IncCosCarNE) indiceNE;
   	 	
		// This label is set before the coherence check, so it shows the declared cost even when
		// there is no anomaly.
		myMP.getJLabelCostiCarbVal().setText("\u20AC "+numberFormat.format(incCosCarNE.getCostoCarb())); 	 	
	   	 	
   	 	// When the index is coherent, dettagli is left untouched and the error label and button
   	 	// are neither shown nor hidden, so their previous state stays as it was.
   	 	if(!indiceNE.isCoerente())
   	 	{
   	 		//c'e' anomalia
   	 		nomeIndicatore=indiceNE.getDescrizione();
   	 		
   	 		String dettaglio="<html><body>" +
   	 			"<p>È stato calcolato l'indicatore \""+nomeIndicatore+"\", che si è rilevato essere inferiore ai valori" +
   	 			"<br>normali riscontrabili per il modello organizzativo (cluster) " +
   	 			"di appartenenza. In presenza di tale anomalia, il valore del costo" +
   	 			"<br>per carburanti e lubrificanti viene stimato sulla base dei valori normali e tale valore viene utilizzato ai fini della stima" +
   	 			"<br>dei ricavi teorici di riferimento." +
   	 			"</p>" +
   	 			"<table style=\"width:700px;\">";
   	   
   	 		// Rows are lettered A to L; A, B and F are percentages and the rest are euro amounts.
   	 		dettaglio +=   "<tr><td>- Incidenza del costo per carburanti e lubrificanti sui ricavi al netto dei costi di subvezione (valore calcolato)\t\t</td><td>(A)\t\t\t</td><td> "+numberFormat.format(incCosCarNE.getValoreCalcolato())+" %</td></tr>";
   	 		dettaglio +=   "<tr><td>- Incidenza del costo per carburanti e lubrificanti sui ricavi al netto dei costi di subvezione (soglia minima)\t\t</td><td>(B)\t\t\t</td><td> "+numberFormat.format(incCosCarNE.getSogliaRiferimento())+" %</td></tr>";
   	 		dettaglio +=   "<tr><td>- Costo per carburanti e lubrificanti (valore dichiarato)\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(C)\t\t\t</td><td>€ "+numberFormat.format(incCosCarNE.getCostoCarb())+"</td></tr>";
   	 		dettaglio +=   "<tr><td>- Ricavi (valore dichiarato)\t\t\t                    \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(D)\t\t\t</td><td>€ "+numberFormat.format(CalcoliUtili.getRicavi(posizione))+"</td></tr>";
   	 		dettaglio +=   "<tr><td>- Costi per subvezione (valore dichiarato)\t\t\t                    \t\t\t\t\t\t\t\t\t\t\t\t</td><td>(E)\t\t\t</td><td>€ "+numberFormat.format(incCosCarNE.getCostiSubvezione())+"</td></tr>";
   	 		dettaglio +=   "<tr><td>- Incidenza del costo per carburanti e lubrificanti sui ricavi al netto dei costi di subvezione (valore normale)\t\t</td><td>(F)\t\t\t</td><td> "+numberFormat.format(incCosCarNE.getValoreNormale())+" %</td></tr>";
   	 		// G is recomputed here and divided by 100 because F is a percentage: ricavi 100000,
   	 		// subvezione 20000 and F 12 give 80000*12/100 = 9600.
   	 		dettaglio +=   "<tr><td>- Costo per caburanti e lubrificanti\t\t\t                    \t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(G=(D-E)*F)\t</td><td>€ "+numberFormat.format((CalcoliUtili.getRicavi(posizione) -incCosCarNE.getCostiSubvezione())*incCosCarNE.getValoreNormale()/100.)+"</td></tr>";
   	 		// H is read from posizione under the key "KGRIST" rather than from the index.
   	 		dettaglio +=   "<tr><td>- Ricavo Teorico con Costo per carburanti e lubrificanti dichiarati\t\t\t                \t\t\t\t\t\t</td><td>(H)\t\t\t</td><td>€ "+numberFormat.format(CalcoliUtili.getDoubleValue("KGRIST", posizione))+"</td></tr>";
   	 		dettaglio +=   "<tr><td>- Ricavo Teorico con Costo per carburanti e lubrificanti normalizzati            \t\t\t\t\t\t\t\t\t\t</td><td>(I)\t\t\t</td><td>€ "+numberFormat.format(incCosCarNE.getRicavoNormalizzato())+"</td></tr>";
   	 		dettaglio +=   "<tr><td>- Maggiori Ricavi da Normalità Economica\t\t\t            \t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(L=I-H)\t\t</td><td>€ "+numberFormat.format(incCosCarNE.getMaggiorRicavo())+"</td></tr>";
   	 		dettaglio +=   "</table>" +
   	 			"</body>" +
   	 			"</html>";
   	 		
   	 		// The same key selects the error button below, and a later put under it replaces this
   	 		// text.
   	 		dettagli.put("CostiCarb", dettaglio);
   	 		
   	 		//Setto label alert quadro
   	 		myMP.getJLabelCostiCarbError().setVisible(true);
   	 		String errTmp =  "I costi per carburanti e lubrificanti non rispettano le condizioni di normalità.";
   	      
   	 		// The message goes through MetodiUtili.spezzaStringaPerJLabel with the argument 60
   	 		// before it is set on the label.
   	 		errTmp=MetodiUtili.spezzaStringaPerJLabel(errTmp,60);
   	 		myMP.getJLabelCostiCarbError().setText(errTmp);
   	 		
   	 		//Setto button alert
   	 		myMP.getErrorButtonHash().get("CostiCarb").setVisible(true);
   	 		
   	 		
   	 	}
   	 
	}
}
