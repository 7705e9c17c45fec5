/*
 * Shows the reliable and unreliable shares of test rows and the rounded limit as stacked labels,
 * read from counters that the node model fills in execute or restores from its internals.
 */
package com.belsania.apd;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class DomainView extends JPanel {
	
	public DomainView(final DomainCalculationNodeModel nodeModel) {
		
		setPreferredSize(new Dimension (400,300));
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		// A model that is unexecuted or reset has zero population, so the panel stays empty.
		if(nodeModel.population != 0){
			
			double rPN = (double) nodeModel.reliable/nodeModel.population;
			// For example, 2 of 3 gives 0.6667; that becomes 666.7, which rounds to 667 and shows
			// as 66.7.
			rPN = Math.round(rPN*1000)/10.0;
			double uPN = 100-rPN;
			String rPS = " ("+String.valueOf(nodeModel.reliable)+" out of "+String.valueOf(nodeModel.population)+")";
			
			JLabel rP = new JLabel ("Reliable percentage equals "+String.valueOf(rPN)+"% "+rPS);
			
			String uPS = " ("+String.valueOf(nodeModel.unreliable)+" out of "+ String.valueOf(nodeModel.population)+")";
			
			JLabel uP = new JLabel ("Unreliable percentage equals "+String.valueOf(uPN)+"% "+uPS);
			
			double newL = (double) Math.round(nodeModel.limit*1000)/1000;
			
			JLabel limit = new JLabel ("The limit is "+String.valueOf(newL));
			
			this.add(rP);
			this.add(uP);
			this.add(limit);
		
		}
		
		}
}
