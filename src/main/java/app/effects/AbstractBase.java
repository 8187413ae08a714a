package app.effects;

// Only used as a placeholder parameter type to tell constructors apart.
public abstract class AbstractBase
{
}
