/*
 * Takes the values DomIICalculation computes from a training table and a test table and labels
 * each value reliable or unreliable by comparing it with the computed limit. configure checks that
 * both inputs have the same number of numeric columns and announces a three-column output. execute
 * copies both tables into double matrices and passes them to DomIICalculation, then reads back its
 * domain array and limit to build one output row per value. The counters and limit are kept as
 * fields so the view can read them, and saveInternals and loadInternals persist them so the view
 * still has data after a reload.
 */
package com.belsania.leverage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.DoubleValue;
import org.knime.core.data.RowKey;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.data.def.StringCell;
import org.knime.core.node.BufferedDataContainer;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.CanceledExecutionException;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.ExecutionMonitor;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeLogger;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeSettings;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/**
 * This is the model implementation of DomainIICalculation. Applies the leverage calculation and adds an additional Column that specifies if each point is reliable or unreliable (in comparison to the limit)
 *
 */
public class DomainIICalculationNodeModel extends NodeModel {
    
    // the logger instance
    private static final NodeLogger logger = NodeLogger.getLogger(DomainIICalculationNodeModel.class);

	/**
	 * Holds the state of the last calculateDomain call; execute reads its domain and limit fields
	 * right after that call.
	 */
	DomIICalculation myDom = new DomIICalculation();
	
	/**
	 * Keys under which saveInternals writes the view statistics and loadInternals reads them back;
	 * renaming one stops older saved files from loading.
	 */
	static final String CFGpopulation = "pop";
	static final String CFGreliable = "reliable";
	static final String CFGunreliable = "unreliable";
	static final String CFGlimit = "limit";
	static final String CFGview = "view";
	
	/**
	 * Package-visible so DomainView can read them directly; filled by execute and by
	 * loadInternals, and after execute population equals reliable plus unreliable.
	 */
	int reliable = 0;
	int unreliable = 0;
	int population = 0;
	
	/**
	 * Copy of myDom.limit from the last run; reset leaves it unchanged, but DomainView shows it
	 * only when population is non-zero.
	 */
	double limit = 0;
	
    protected DomainIICalculationNodeModel() {
        
        // two incoming ports (training and test set) and one outgoing port
        super(2, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BufferedDataTable[] execute(final BufferedDataTable[] inData,
            final ExecutionContext exec) throws Exception {  
    	
    	// Rows are copied in iteration order, so the i-th table row becomes A[i]. Each cell is
    	// cast to DoubleValue without a check, relying on configure having accepted only
    	// DoubleValue-compatible columns. A missing cell aborts the whole run.
    	BufferedDataTable trainingSet = inData[0];
		int rowCount = trainingSet.getRowCount();
		int columnCount = trainingSet.getDataTableSpec().getNumColumns();
		double[][] A = new double[rowCount][columnCount];
		
		int counter=0;
		for (DataRow row : trainingSet) {
			for(int i=0;i<row.getNumCells();i++){
				DataCell cell = row.getCell(i);
				if(cell.isMissing()) throw new Exception("Missing cell values");
				A[counter][i]=((DoubleValue) cell).getDoubleValue();
			}
			counter++;
		}
		BufferedDataTable testSet = inData[1];
		// Same copy for the test table into B; configure ensures B has as many columns as A.
		rowCount = testSet.getRowCount();
		columnCount = testSet.getDataTableSpec().getNumColumns();
		double[][] B = new double[rowCount][columnCount];
		
		counter=0;
		for (DataRow row : testSet) {
			for(int i=0;i<row.getNumCells();i++){
				DataCell cell = row.getCell(i);
				if(cell.isMissing()) throw new Exception("Missing cell values");
				B[counter][i]=((DoubleValue) cell).getDoubleValue();
			}
			counter++;
		}
		
		// The output row count is myDom.domain.length as filled by this call, not the row count of
		// either input.
		myDom.calculateDomain( A, B);		
        
        logger.info("Node Model Stub... this is not yet implemented !");
        
        // Must match the spec configure returns (names, types, order), since downstream nodes are
        // configured against that spec.
        DataColumnSpec[] allColSpecs = new DataColumnSpec[3];
        allColSpecs[0] = 
            new DataColumnSpecCreator("Leverage", DoubleCell.TYPE).createSpec();
        allColSpecs[1] = 
            new DataColumnSpecCreator("Leverage_limit", DoubleCell.TYPE).createSpec();
        allColSpecs[2] = 
            new DataColumnSpecCreator("Prediction", StringCell.TYPE).createSpec();
        DataTableSpec outputSpec = new DataTableSpec(allColSpecs);
        BufferedDataContainer container = exec.createDataContainer(outputSpec);
        
        // Counters are cleared here so that running again without reset does not add to the
        // previous totals.
        reliable=0;
        unreliable=0;
        population=0;
    	limit=myDom.limit;
        
        for(int i=0;i<myDom.domain.length;i++)
        {
        	RowKey key=new RowKey("Row"+i);
        	DataCell[] cells=new DataCell[3];
        	cells[0]=new DoubleCell(myDom.domain[i]);
        	cells[1]=new DoubleCell(myDom.limit);
        	population++;
        	// Strict comparison: a value equal to the limit counts as unreliable. For example,
        	// with limit 0.5, 0.49 is reliable and 0.5 is unreliable.
        	if(myDom.domain[i]<myDom.limit){
        		cells[2]=new StringCell("reliable");
        		reliable++;
        	}else{
        		cells[2]=new StringCell("unreliable");
        		unreliable++;
        	}
        	DataRow row = new DefaultRow(key, cells);
        	container.addRowToTable(row);
            // checkCanceled throws if the user cancelled, ending execute between rows. Progress
            // i/length runs 0, 0.25, 0.5, 0.75 for four values.
            exec.checkCanceled();
            exec.setProgress(i/(double)myDom.domain.length, "Adding row " + i);
        }
        // The container has to be closed before getTable can return the finished table.
        container.close();
        BufferedDataTable out = container.getTable();
        return new BufferedDataTable[]{out};
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void reset() {
    	// limit is not cleared; with population at zero, DomainView adds no labels, so the stale
    	// limit is not shown.
    	reliable = 0;
        unreliable = 0;
        population = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DataTableSpec[] configure(final DataTableSpec[] inSpecs)
            throws InvalidSettingsException {
                
        // Rejects differing widths at configure time, before execution, so that A and B built in
        // execute have the same number of columns.
        if(inSpecs[0].getNumColumns()!=inSpecs[1].getNumColumns())
        {
        	throw new InvalidSettingsException("Input 1 and 2 should have the same number of columns");
        }
        
        for (int i=0;i<inSpecs[0].getNumColumns();i++)
        {
        	// Accepts any column type compatible with DoubleValue, such as double or integer
        	// columns; the error names the failing column index and port.
        	if(!inSpecs[0].getColumnSpec(i).getType().isCompatible(DoubleValue.class)){
        		throw new InvalidSettingsException(
        				"The input should be either double or integer and column "+i+" of inport zero is neither");
        	}
        	if(!inSpecs[1].getColumnSpec(i).getType().isCompatible(DoubleValue.class)){
        		throw new InvalidSettingsException(
        				"The input should be either double or integer and column "+i+" of inport one is neither");
        	}
        }
        
        String[] columnNames = {"Leverage","Leverage_limit","Prediction"};

        DataType[] myDataType = {DoubleCell.TYPE,DoubleCell.TYPE,StringCell.TYPE};

        // Same three columns, in the same order, that execute creates.
        return new DataTableSpec[]{new DataTableSpec(columnNames,myDataType)};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveSettingsTo(final NodeSettingsWO settings) {
    	
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadValidatedSettingsFrom(final NodeSettingsRO settings)
            throws InvalidSettingsException {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void validateSettings(final NodeSettingsRO settings)
            throws InvalidSettingsException {
    	
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException, CanceledExecutionException{
		// Reads the file saveInternals writes; a missing file fails with the stream's IOException,
		// and a missing or mistyped key is turned into a bare IOException.
		File f = new File(internDir,"viewpurpose.txt");
		NodeSettingsRO settings = NodeSettings.loadFromXML(new FileInputStream(f));
		try {
			this.reliable = settings.getInt(CFGreliable);
			this.unreliable = settings.getInt(CFGunreliable);
			this.population = settings.getInt(CFGpopulation);
			this.limit = settings.getDouble(CFGlimit);
		} catch (Exception e) {
			throw new IOException();
		}
		
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException, CanceledExecutionException {
		// Stores only the view statistics, not the output table, as an XML settings object under
		// internDir.
		NodeSettings settings = new NodeSettings(CFGview);
		settings.addInt(CFGreliable, reliable);
		settings.addInt(CFGunreliable, unreliable);
		settings.addInt(CFGpopulation, population);
		settings.addDouble(CFGlimit, limit);
		File f = new File(internDir,"viewpurpose.txt");
		settings.saveToXML(new FileOutputStream(f));
    }

}
