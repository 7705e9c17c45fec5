package com.belsania.apd;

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
import org.knime.core.node.defaultnodesettings.SettingsModelDouble;

/**
 * This is the model implementation of DomainCalculation.
 * 
 *
 */
public class DomainCalculationNodeModel extends NodeModel {
    
    // the logger instance
    private static final NodeLogger logger = NodeLogger
            .getLogger(DomainCalculationNodeModel.class);
        
    /**
     * Result of the last execute. The view reads the counters and limit below instead, and only
     * those are persisted by saveInternals.
     */
    DomCalculation myDom;
    
    Object[][] myOut;
    
    /**
     * Keys for the view values written to viewpurpose.txt. Renaming one stops loadInternals from
     * reading files saved under the previous key.
     */
    static final String CFGpopulation= "pop";
    static final String CFGreliable = "reliable";
    static final String CFGunreliable = "unreliable";
    static final String CFGlimit= "limit";
    static final String CFGview = "view";
    /**
     * Counters read by DomainView. While population is 0, the view shows nothing.
     */
    int reliable = 0;
    int unreliable = 0;
    int population=0;
    double limit = 0.0;
    
	/** the settings key which is used to retrieve and 
    store the settings (from the dialog or from a settings file)    
   (package visibility to be usable from the dialog). */
	static final String CFGKEY_COUNT = "Count";

    /** initial default count value. */
    static final double DEFAULT_COUNT = 0.5;

    // the APD coefficient Z filled from the dialog 
    // and used in the models execution method.
    private final SettingsModelDouble apdCoef =
        new SettingsModelDouble(CFGKEY_COUNT, DEFAULT_COUNT);
    
    

    /**
     * Constructor for the node model.
     */
    protected DomainCalculationNodeModel() {
    
        // two incoming ports (training and test set) and one outgoing port
        super(2, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BufferedDataTable[] execute(final BufferedDataTable[] inData,
            final ExecutionContext exec) throws Exception {
    	
    	BufferedDataTable trainingSet = inData[0]; //here we have access to the first input out of 2
        
        // create data arrays and copy data over
 
        int rowCount = trainingSet.getRowCount();
        // The array width comes from the spec. configure already guarantees numeric columns and
        // equal counts on both ports.
        int columnCount = trainingSet.getDataTableSpec().getNumColumns();
        
        
        // create array for input values
        double[][] trainingValues = new double[rowCount][columnCount];
        
        int counter = 0;
        
        // iterate over the rows and put them into an Array please
        for (DataRow row : trainingSet) {
        	
            // iterate over the cells    
            for (int i = 0; i< row.getNumCells(); i++) {
                // get the cells
                DataCell cell = row.getCell(i);

                // check if a cell is missing
                if (cell.isMissing()) {
                    // Execution aborts on a missing value because every distance needs all
                    // descriptors.
                    throw new Exception("Missing cell values");
                }
                // configure rejected columns not compatible with DoubleValue, so integer and
                // double cells both convert here.
                trainingValues[counter][i] = ((DoubleValue) cell).getDoubleValue();
            }
            // counter is the array row index, so rows are stored in table iteration order.
            counter++;
        }
        
        // The test set is read exactly like the training set. Its width matches because configure
        // compared the column counts.
        BufferedDataTable testSet = inData[1]; //here we have access to the second input out of 2
        
        // create data arrays and copy data over
        
        rowCount = testSet.getRowCount();
        columnCount = testSet.getDataTableSpec().getNumColumns();
        
        
        // create array for input values
        double[][] testValues = new double[rowCount][columnCount];
        
        counter = 0;
        
        // iterate over the rows and put them into an Array please
        for (DataRow row : testSet) {
           
            // iterate over the cells    
            for (int i = 0; i< row.getNumCells(); i++) {
                // get the cells
                DataCell cell = row.getCell(i);

                // check if a cell is missing
                if (cell.isMissing()) {
                    throw new Exception("Missing cell values");
                }
                testValues[counter][i] = ((DoubleValue) cell).getDoubleValue();
            }
            counter++;
        }
        
     
        
        // APD coefficient Z comes from the dialog setting. The threshold itself is derived inside
        // DomCalculation from the training values and Z.
        myDom = new DomCalculation(trainingValues,testValues,apdCoef.getDoubleValue());
        
        
        
        
        //the logger is a very nice tool with which one can output in the "node's console" what one wants
        logger.info("Node Model Stub... this is not yet implemented !");


        
        //Here we manage the output table: domain, APD and prediction for every test set member
        
        
        //create the DataTableSpec, adjustable to how many columns we increase
        DataColumnSpec[] allColSpecs = new DataColumnSpec[3];
        // Column names, order and types must match the spec returned by configure.
        allColSpecs[0] = 
            new DataColumnSpecCreator("Domain", DoubleCell.TYPE).createSpec();
        allColSpecs[1] = 
            new DataColumnSpecCreator("APD", DoubleCell.TYPE).createSpec(); 
        allColSpecs[2] = 
            new DataColumnSpecCreator("Prediction", StringCell.TYPE).createSpec();

        DataTableSpec outputSpec = new DataTableSpec(allColSpecs);
        //We use it to add data to the container next
        BufferedDataContainer container = exec.createDataContainer(outputSpec);

        // make Array storing information about Domain
        
        
        myOut = new Object[myDom.domain.length][3];

        //fill the array with rows
        population = 0;
        // Counters are cleared first so a re-execution does not add to the previous run's counts.
        reliable = 0;
        unreliable = 0;
        // The threshold is kept for the view and saved with the counts.
        limit = myDom.APDValue;
        
        // One output row per test row, in input order, so output row i belongs to test row i.
        for(int i=0;i<myDom.domain.length;i++){
        	// Keys "Row0", "Row1", … are unique because i is.
        	RowKey key = new RowKey("Row" + i);
        	population++;
        	DataCell[] cells = new DataCell[3]; // each row has 3 cells
            
            cells[0] = new DoubleCell(myDom.domain[i]);
            myOut[i][0] = myDom.domain[i];
            cells[1] = new DoubleCell(myDom.APDValue);
            myOut[i][1] = myDom.APDValue;
            
            // Same strict test as molDom in DomCalculation: a distance equal to the threshold
            // counts as unreliable.
            if(myDom.domain[i]<myDom.APDValue){
            	cells[2] = new StringCell("reliable");
            	myOut[i][2] = new String("reliable");
            	reliable++;
            }
            else{
            	cells[2] = new StringCell("unreliable");
            	myOut[i][2] = new String("unreliable");
            	unreliable++;
            }
            
            DataRow row = new DefaultRow(key, cells);
            container.addRowToTable(row);

            // check if the execution monitor was canceled
            exec.checkCanceled();
            // Progress reports i/n, so the last row shows (n-1)/n rather than 1.
            exec.setProgress(i / (double)myDom.domain.length, "Adding row " + i);
        }
        // The container must be closed before getTable returns the finished table.
        container.close();
        
        BufferedDataTable out = container.getTable();
        
        
        return new BufferedDataTable[]{out};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void reset() {
        // Models build during execute are cleared here.
    	myOut = null;
    	// limit keeps its old value, but the view hides it while population is 0.
    	reliable = 0;
    	unreliable = 0;
    	population=0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DataTableSpec[] configure(final DataTableSpec[] inSpecs)
            throws InvalidSettingsException {
    	// Check number of columns etc.
    	
    	if (inSpecs[0].getNumColumns()!=inSpecs[1].getNumColumns()){
    		// Distances pair descriptors by position, so both inputs need the same column count.
    		// Column names are not compared.
    		throw new InvalidSettingsException("Input 1 and 2 should have the same number of columns");
    	}
        
    	// Index i is valid on both ports only because the counts matched above.
    	for (int i =0; i < inSpecs[0].getNumColumns(); i++) {
    		if ( !inSpecs[0].getColumnSpec(i).getType().isCompatible(DoubleValue.class) ) {
    			throw new InvalidSettingsException("The input should be either double or integer and column "+i+" of inport zero is neither");
    		}
    		if ( !inSpecs[1].getColumnSpec(i).getType().isCompatible(DoubleValue.class) ) {
    			throw new InvalidSettingsException("The input should be either double or integer and column "+i+" of inport one is neither");
    		}
       	}
           
        // the execute() method of this node requires that all columns are of type double
        
        String[] columnNames = new String[]
                {"Domain","APD","Prediction"};

        // Must stay in step with the spec built in execute.
        DataType[] myDataType = new DataType[]
                {DoubleCell.TYPE, DoubleCell.TYPE,
        		 StringCell.TYPE};

        // the execute() method creates an output table with three columns using the types specified in one line above
        return new DataTableSpec[]{new DataTableSpec(columnNames,myDataType)};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveSettingsTo(final NodeSettingsWO settings) {

        // here we have to write all settings to the settings object 
    	// that were used in the dialog
        
    	apdCoef.saveSettingsTo(settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadValidatedSettingsFrom(final NodeSettingsRO settings)
            throws InvalidSettingsException {
        
        // here we have to read in all settings from the settings object (usually saved by saveSettingsTo)
    	apdCoef.loadSettingsFrom(settings);
    	
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void validateSettings(final NodeSettingsRO settings)
            throws InvalidSettingsException {
            
        // check if the settings could be read
    	apdCoef.validateSettings(settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException {
    	// the values needed by the view are stored as node settings in an XML file
    	File f = new File(internDir, "viewpurpose.txt");
        // The file holds node settings in XML despite its .txt name. The name must match
        // saveInternals.
        NodeSettingsRO settings = NodeSettings.loadFromXML(new FileInputStream(f));
        
        try {
            reliable = settings.getInt(CFGreliable);
            unreliable = settings.getInt(CFGunreliable);
            population = settings.getInt(CFGpopulation);
            limit = settings.getDouble(CFGlimit);
        } catch (Exception e) {
            // A missing key or unreadable value is reported as an IOException without the original
            // cause.
            throw new IOException();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException {
        
        // store the values needed by the view as node settings in an XML file
        NodeSettings settings = new NodeSettings(CFGview);
        // These keys must match those read in loadInternals.
        settings.addInt(CFGreliable, reliable);
        settings.addInt(CFGunreliable, unreliable);
        settings.addInt(CFGpopulation, population);
        settings.addDouble(CFGlimit, limit);
        File f = new File(internDir, "viewpurpose.txt");
        
        	settings.saveToXML(new FileOutputStream(f));
       
    }

}
