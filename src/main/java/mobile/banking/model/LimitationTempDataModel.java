package mobile.banking.model;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The choices of the limitation form: the operations and the terminals (by their code).
 */
public class LimitationTempDataModel {
    private ArrayList<CardTransactionModel> operations;
    private TreeMap<Integer, CheckModel> terminals;

    public ArrayList<CardTransactionModel> getOperations() {
        return operations;
    }

    public void setOperations(ArrayList<CardTransactionModel> operations) {
        this.operations = operations;
    }

    public TreeMap<Integer, CheckModel> getTerminals() {
        return terminals;
    }

    public void setTerminals(TreeMap<Integer, CheckModel> terminals) {
        this.terminals = terminals;
    }
}
