/*
 * Builds the alert for the availability-cost index of movable capital goods on the FrmEsito form.
 * An alert is produced only when the index is incoherent and reports a positive extra revenue. In
 * that case the method stores an HTML computation table in dettagli under "ValBeniStrum" and shows
 * the first capital-goods error label and the error button for that key.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertIncCosDispNE {
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,
			  FrmEsito myMP,
			  Esito es,
			  Hashtable dettagli) throws Exception {

		// Two decimals are used for the percentages and euro amounts.
		NumberFormat numberFormat = NumberFormat.getInstance();                   	
		numberFormat.setMinimumFractionDigits(2);   
		
		// The second format, with four decimals, is used only for the coefficient row F.
		NumberFormat nf4 = NumberFormat.getInstance();                   	
		nf4.setMinimumFractionDigits(4);

		// Both conditions must hold, so an incoherent index whose extra revenue is zero or
		// negative produces no detail text, label or button.
		if(!indiceNE.isCoerente() && indiceNE.getMaggiorRicavo()>0)
		{
				//c'e' anomalia
				String nomeIndicatore=indiceNE.getDescrizione();
		   	 		
		   	 		String dettaglio="<html><body>" +
		   	 			"<p>È stato calcolato l'indicatore \""+nomeIndicatore+"\", che si è rilevato essere superiore<br> ai valori normali riscontrabili " +
		   	 			"per il settore di attività di appartenenza. La parte di detti costi (quote di ammortamento + canoni di locazione finanziaria<br>" +
		   	 			" di beni mobili stumentali) eccedente rispetto al valore considerato normale viene utilizzata ai fini della stima dei ricavi teorici di riferimento." +
		   	 			"</p>" +
		   	 			"<table style=\"width:700px;\">";
		   	 		dettaglio +=   "<tr><td>- Incidenza dei costi di disponibilita' (valore calcolato)\t</td><td>(A)\t\t</td><td>  "+numberFormat.format(indiceNE.getValoreCalcolato())+" %</td></tr>";
		   	 		dettaglio +=   "<tr><td>- Incidenza dei costi di disponibilita' (soglia massima)   </td><td>(B)\t\t</td><td>  "+numberFormat.format(indiceNE.getSogliaRiferimento())+" %</td></tr>";
		   	 		// Declared cost C is read from posizione through CalcoliUtili, not from the
		   	 		// index.
		   	 		dettaglio +=   "<tr><td>- Costi di disponibilita' (valore dichiarato)              </td><td>(C)\t\t</td><td>€ "+numberFormat.format(CalcoliUtili.getCostiDispBeniStrMob(posizione))+"</td></tr>";
		   	 		dettaglio +=   "<tr><td>- Costi di disponibilita' (valore normale)                 </td><td>(D)\t\t</td><td>€ "+numberFormat.format(indiceNE.getValoreNormale())+"</td></tr>";
		   	 		// Here the normal value D is a euro amount, and the excess E is recomputed as
		   	 		// C minus D: for example, 50000 declared minus 30000 normal gives 20000.
		   	 		dettaglio +=   "<tr><td>- Costi di disponibilita' (valore eccedente)               </td><td>(E)=(C-D)\t</td><td>€ "+numberFormat.format(CalcoliUtili.getCostiDispBeniStrMob(posizione)-indiceNE.getValoreNormale())+"</td></tr>";
		  
		   	 		dettaglio +=   "<tr><td>- Coefficiente di determinazione del Maggior Ricavo        </td><td>(F)\t\t</td><td>  "+nf4.format(indiceNE.getCoeff())+ "</td></tr>";
		   	 		// G is taken from getMaggiorRicavo and is not recomputed from E and F.
		   	 		dettaglio +=   "<tr><td>- Maggiori Ricavi da Normalità Economica                   </td><td>(G)=(E*F)\t</td><td>€ "+numberFormat.format(indiceNE.getMaggiorRicavo())+"</td></tr>";
		  
		   	 		dettaglio +=   "</table>" +
		   	 			"</body>" +
		   	 			"</html>";
		   	 		
		   	 		// The key matches the button lookup below, and a later put under it overwrites
		   	 		// this text.
		   	 		dettagli.put("ValBeniStrum", dettaglio);
		   	 	    
		   	 		//Setto label alert quadro
		   	 		myMP.getJLabelValBeniStrumError1().setVisible(true);
		  	 		
		   	 		String errTmp =  "Il valore dei beni strumentali non rispetta le condizioni di normalità.";
		   	      
		   	 		// The wrap argument here is 50, while the other alerts pass 60.
		   	 		errTmp=MetodiUtili.spezzaStringaPerJLabel(errTmp,50);
		   	 		myMP.getJLabelValBeniStrumError1().setText(errTmp);
		   	 		
		   	 		
		   	 		//Setto button alert
		   	 		myMP.getErrorButtonHash().get("ValBeniStrum").setVisible(true);
		   	 		
		   	 	}
		   	 
		 
		
	}
}
