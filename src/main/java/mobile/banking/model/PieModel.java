package mobile.banking.model;

/**
 * One group of a statement's pie chart: its index, name, the amount of its lines, its colour and
 * its percent of the whole.
 */
public class PieModel {

    public int Id;
    public String Name;
    public double Amount;
    public int Color;
    public float Percent;

    public PieModel(int id, String name, double amount, int color) {
        Id = id;
        Name = name;
        Amount = amount;
        Color = color;
    }
}
