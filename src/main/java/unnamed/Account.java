package unnamed;

// An account of the game: its name and password.
public final class Account {

    public String name;
    private String password;

    public Account(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public final String getPassword() {
        return password;
    }
}
